/*
 * A title bar view holding four images and a TextSwitcher, whose fields are filled by
 * PageTitle_ViewBinding. setText applies a Text holder: a string resource id takes priority over
 * plain text, a non-zero color is put on the shown TextView, and the switcher is made visible.
 * When data is null, or neither value is set, the view is left unchanged.
 */
package fi.op.android.lompsa.page;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.BindView;

import fi.op.android.lompsa.R;

public class PageTitle extends FrameLayout
{
  @BindView(R.id.left_image_view)
  protected ImageView mLeftImage;

  @BindView(R.id.image_view)
  protected ImageView mImage;

  @BindView(R.id.title_text_switcher)
  protected TextSwitcher mTextSwitcher;

  @BindView(R.id.right_image_view)
  protected ImageView mRightImage;

  @BindView(R.id.title_image)
  protected ImageView mTitleImage;

  protected PageTitle()
  {
    super(null);
  }

  public void setText(Text text)
  {
    if (text.data != null) {
      // Resource text is written straight into the current child with no switch animation. Plain
      // text goes through setText, which moves to the next child.
      if (text.data.textResId != -1) {
        ((TextView)mTextSwitcher.getCurrentView()).setText(text.data.textResId);
        // Zero means keep the current color, so fully transparent black cannot be set this way.
        if (text.data.textColor != 0) {
          ((TextView) mTextSwitcher.getCurrentView()).setTextColor(text.data.textColor);
        }
        mTextSwitcher.setVisibility(VISIBLE);
      } else if (text.data.text != null && text.data.text.length() > 0) {
        mTextSwitcher.setText(text.data.text);
        // After TextSwitcher.setText the current view is the newly shown child, so the color lands
        // on the visible text.
        if (text.data.textColor != 0) {
          ((TextView) mTextSwitcher.getCurrentView()).setTextColor(text.data.textColor);
        }
        mTextSwitcher.setVisibility(VISIBLE);
      }
    }
  }

  public final ImageView getImage() {
    return mImage;
  }

  public final TextView getCurrentText() {
    return (TextView)mTextSwitcher.getCurrentView();
  }

  public final TextSwitcher getTextSwitcher() {
    return mTextSwitcher;
  }

  public static class Text
  {
    private Data data;

    /**
     * textResId -1 means no resource; textColor 0 means no color change.
     */
    final class Data
    {
      String text;
      int textResId;
      int textColor;
    }
  }
}

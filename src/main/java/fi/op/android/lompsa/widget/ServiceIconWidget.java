/*
 * Shows a service's logo over a background tinted with the service's primary colour. Each
 * constructor inflates the layout into this view and binds the two image fields, which setService
 * then fills. The background gets its tint, and the logo is loaded from its URL, resized to a
 * square and centred inside the image view.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;

import o.ImageLoader;
import o.ImageOptions;
import o.ImageRequest;
import o.ServiceInfo;

public class ServiceIconWidget extends ConstraintLayout {

  @BindView(R.id.image_background) protected LompsaImageView mImageBackground;
  @BindView(R.id.image) protected LompsaImageView mImage;

  public ServiceIconWidget( Context context ) {
    super( context );
    initGui( context );
  }

  public ServiceIconWidget( Context context, AttributeSet attrs ) {
    super( context, attrs );
    initGui( context );
  }

  public ServiceIconWidget( Context context, AttributeSet attrs, int defStyleAttr ) {
    super( context, attrs, defStyleAttr );
    initGui( context );
  }

  private void initGui( Context context ) {
    inflate( getContext(), R.layout.widget_service_icon_scalable_height, this );
    ButterKnife.bind( this );
  }

  public void setService( ServiceInfo serviceInfo ) {
    // mutate keeps the tint from reaching other views that share the same background drawable.
    // parseColor throws IllegalArgumentException for an unparsable colour string.
    mImageBackground.getBackground().mutate().setTint(Color.parseColor(serviceInfo.primaryColor));
    // The big_margin_top_bottom dimension gives both sides of the square, e.g. 48 pixels resizes
    // the logo to 48x48.
    int imageSize = (int) Pivo.getContext().getResources().getDimension(R.dimen.big_margin_top_bottom);
    ImageRequest request = ImageLoader.getInstance()
            .load( serviceInfo.logoUrl );
    request.options.resize( imageSize, imageSize );
    ImageOptions.Builder options = request.options;
    // Center inside and center crop exclude each other
    if ( options.centerCrop ) {
      throw new IllegalStateException( "Center inside can not be used after calling centerCrop" );
    }
    options.centerInside = true;
    request.into(mImage, null);
  }
}

/*
 * Connects a CustomerFeedbackPage to its inflated view tree. For each of seven buttons, the
 * constructor looks up a required view by id and attaches a DebouncingOnClickListener that calls
 * the matching handler on the page. Every bound button is also kept in its own field. All seven
 * ids must be present in the tree when this object is built, or construction fails.
 */
package fi.op.android.lompsa.page;

import android.view.View;

import fi.op.android.lompsa.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomerFeedbackPage_ViewBinding extends Page_ViewBinding {
  /**
   * The page whose click handlers the listeners call.
   */
  private CustomerFeedbackPage target;

  /**
   * Each view field below holds one of the buttons found in the constructor.
   */
  private View view2131362822;

  private View view2131361930;

  private View view2131361931;

  private View view2131361935;

  private View view2131361933;

  private View view2131361932;

  private View view2131361934;

  public CustomerFeedbackPage_ViewBinding(final CustomerFeedbackPage target, final View source) {
    // The base binding runs first, so whatever the Page base class binds is in place before these
    // listeners are attached.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the handler in
    // that error message.
    view = Utils.findRequiredView(source, R.id.HEADER_left, "method 'onHeaderLeftClicked'");
    view2131362822 = view;
    // The debouncing listener ignores a repeat click that arrives right after a handled one, so a
    // quick double tap does not navigate back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onHeaderLeftClicked();
      }
    });
    // The email button is wired before the link buttons; the order of these lookups has no effect
    // on behaviour because each id is bound independently.
    view = Utils.findRequiredView(source, R.id.feedback_page_email_button, "method 'onEmailClicked'");
    view2131361930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onEmailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_page_facebook_button, "method 'onFacebookClicked'");
    view2131361931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onFacebookClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_page_twitter_button, "method 'onTwitterClicked'");
    view2131361935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onTwitterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_page_instagram_button, "method 'onInstagramClicked'");
    view2131361933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onInstagramClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_page_faq_button, "method 'onFaqClicked'");
    view2131361932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onFaqClicked();
      }
    });
    // The last button goes to the generic link handler rather than a social link.
    view = Utils.findRequiredView(source, R.id.feedback_page_link_button, "method 'onLinkClicked'");
    view2131361934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onLinkClicked();
      }
    });
  }
}

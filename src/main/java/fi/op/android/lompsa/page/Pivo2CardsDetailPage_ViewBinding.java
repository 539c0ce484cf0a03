/*
 * Binds the card detail page's views from the inflated layout into the target page's fields and
 * wires two click handlers. The superclass binding runs first. Then each required view is looked
 * up by id and cast; a missing id or a view of the wrong class makes ButterKnife throw with the
 * quoted field description. The remove-card button and the header's right button each get a
 * debouncing listener that calls back into the page.
 */
package fi.op.android.lompsa.page;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaDefaultButton;
import fi.op.android.lompsa.widget.LompsaEditText;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaSwitchButton;
import fi.op.android.lompsa.widget.LompsaTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Pivo2CardsDetailPage_ViewBinding extends Page_ViewBinding {
  private Pivo2CardsDetailPage target;

  /**
   * Keeps the header-right view that was given a click listener; the page itself gets no field for
   * this view.
   */
  private View headerRightView;

  private View removeCardButtonView;

  public Pivo2CardsDetailPage_ViewBinding(Pivo2CardsDetailPage target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.cards_detail_header, "field 'mHeaderTitle'", LompsaTextView.class);
    target.cardName = Utils.findRequiredViewAsType(source, R.id.card_detail_name, "field 'cardName'", LompsaTextView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_detail_number, "field 'cardNumber'", LompsaTextView.class);
    target.cardExpirationDate = Utils.findRequiredViewAsType(source, R.id.card_detail_expiration, "field 'cardExpirationDate'", LompsaTextView.class);
    target.cardExpirationIcon = Utils.findRequiredViewAsType(source, R.id.card_detail_expiring_icon, "field 'cardExpirationIcon'", LompsaImageView.class);
    target.cardNameInCardVisualisation = Utils.findRequiredViewAsType(source, R.id.vcard_detail_name, "field 'cardNameInCardVisualisation'", LompsaTextView.class);
    target.cardExpirationDateInCardVisualisation = Utils.findRequiredViewAsType(source, R.id.vcard_detail_expiration, "field 'cardExpirationDateInCardVisualisation'", LompsaTextView.class);
    target.cardLogo = Utils.findRequiredViewAsType(source, R.id.vcard_detail_card_logo, "field 'cardLogo'", LompsaImageView.class);
    target.cardExpirationInfo = Utils.findRequiredViewAsType(source, R.id.card_detail_expiration_info, "field 'cardExpirationInfo'", LompsaTextView.class);
    // The remove button is both a field and a click target, so it is found once as a plain View
    // and cast for the field. That same instance is kept and given the listener.
    view = Utils.findRequiredView(source, R.id.remove_card_button, "field 'removeCardButton' and method 'onButtonClicked'");
    target.removeCardButton = Utils.castView(view, R.id.remove_card_button, "field 'removeCardButton'", LompsaDefaultButton.class);
    removeCardButtonView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been let
    // through, so a double tap runs onButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onButtonClicked();
      }
    });
    target.removeCardButtonBg = Utils.findRequiredViewAsType(source, R.id.remove_card_button_bg, "field 'removeCardButtonBg'", ConstraintLayout.class);
    target.showMainviewSwitch = Utils.findRequiredViewAsType(source, R.id.cards_detail_show_mainview_switch, "field 'showMainviewSwitch'", LompsaSwitchButton.class);
    target.mCardName = Utils.findRequiredViewAsType(source, R.id.cards_detail_card_name, "field 'mCardName'", LompsaEditText.class);
    target.mNFCCardInfo = Utils.findRequiredViewAsType(source, R.id.cards_detail_nfc_card_info, "field 'mNFCCardInfo'", LompsaTextView.class);
    target.mSwitchDisable = Utils.findRequiredView(source, R.id.cards_detail_switch_disable, "field 'mSwitchDisable'");
    // This id is bound only as a click target: a tap runs onHeaderRightClicked, and no page field
    // receives the view.
    view = Utils.findRequiredView(source, R.id.cards_detail_remove_btn, "method 'onHeaderRightClicked'");
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onHeaderRightClicked();
      }
    });
  }
}

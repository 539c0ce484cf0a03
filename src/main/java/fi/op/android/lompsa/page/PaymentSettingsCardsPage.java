/*
 * Lists the user's payment cards. On view creation, and on each CardsChangedEvent or
 * MainViewItemsFetchedEvent, loadCards fills cards from the model's "card" entries and sets a new
 * CardsAdapter over that list. It adds one item-touch listener, the first time only; that listener
 * opens a Pivo2CardsDetailPage for the tapped row. The event handlers clear cards before reloading
 * because loadCards only appends. Scrolling is locked, and the parent layout consumes its touches.
 */
package fi.op.android.lompsa.page;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;

import java.util.ArrayList;
import java.util.List;

import core.CardsChangedEvent;
import common.CardsAdapter;
import o.BaseModel;
import common.ServiceLocator;
import org.greenrobot.eventbus.Subscribe;
import o.MainViewItemsFetchedEvent;
import common.PageNavigator;
import o.Layout;
import common.PaymentMethod;
import o.PaymentMethodsModel;

@Layout(R.layout.pc_lp_payment_settings_cards)
public class PaymentSettingsCardsPage extends Page {
  @BindView(2131362296) protected ConstraintLayout mPaymentOptionsCardsParentView;

  @BindView(2131362110) protected RecyclerView mCardsRecyclerView;

  CardsAdapter adapter;

  /**
   * The same list object is kept across reloads. The adapter and the touch listener both read it,
   * so a tap always indexes the current contents.
   */
  List<Object> cards = new ArrayList<>();

  /** Whether the list has its item-touch listener (one a list: each reads cards as it is). */
  private boolean touchListenerAdded;

  public PaymentSettingsCardsPage(Context context) {
    super(context);
  }

  @Override
  protected PageTitle createTitle(Context context) {
    return null;
  }

  @Override
  protected void onViewCreated(View pageView) {
    super.onViewCreated(pageView);

    // Prevent content scrolling
    setScrollLocked(true);

    loadCards();

    mPaymentOptionsCardsParentView.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes every touch that reaches the parent layout.
        return true;
      }
    });
  }

  @Override
  protected ScrollDirection getScrollDirection() {
    return ScrollDirection.RIGHT_TO_LEFT;
  }

  @OnClick(2131362822)
  protected void onHeaderRightClicked() {
    PageNavigator.goBack();
  }

  @Override
  public boolean onBackPressed() {
    PageNavigator.goBack();
    return true;
  }

  @Override
  public boolean isRootPage() {
    return false;
  }

  @Subscribe
  public void onCardRenameEvent(CardsChangedEvent event) {
    // Without clearing, each event would append the cards again and duplicate every row.
    cards.clear();
    loadCards();
  }

  @Subscribe
  public void onMainViewItemsFetchedEvent(MainViewItemsFetchedEvent event) {
    cards.clear();
    loadCards();
  }

  private void loadCards() {
    PaymentMethodsModel paymentMethodsModel = ServiceLocator.get(PaymentMethodsModel.class);
    // If the model is not READY or holds no cards, cards stays as it was (empty after a clear),
    // and the list still gets a new adapter over it below.
    if (paymentMethodsModel.getState() == BaseModel.State.READY) {
      List<PaymentMethod> fetchedCards = paymentMethodsModel.getEntries("card");
      if (fetchedCards.size() > 0) {
        mCardsRecyclerView.setHasFixedSize(false);
        // The layout manager is set only on a load that finds cards.
        mCardsRecyclerView.setLayoutManager(new LinearLayoutManager(Pivo.getAppContext()));
        cards.addAll(fetchedCards);
      }
    }

    // A fresh adapter is built on every load, over the same cards list.
    adapter =  new CardsAdapter(cards);
    mCardsRecyclerView.setAdapter(adapter);

    // A reload adds no second listener: with one each, a tap would open the card once per reload.
    if (touchListenerAdded) {
      return;
    }
    touchListenerAdded = true;
    mCardsRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
      GestureDetector gestureDetector =
              new GestureDetector(Pivo.getAppContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override public boolean onSingleTapUp(MotionEvent e) {
                  return true;
                }
              });

      // Only events over a row reach the detector, because && short-circuits. Returning false
      // leaves the touch to the rows and to scrolling.
      public boolean onInterceptTouchEvent(RecyclerView ignorerecyclerView, MotionEvent motionEvent) {
        View view  = ignorerecyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

        // Only a single tap-up on a row opens a page. The int from getChildAdapterPosition(view) indexes into cards.
        if (view != null && gestureDetector.onTouchEvent(motionEvent)) {
          int index_of_clicked_item = ignorerecyclerView.getChildAdapterPosition(view);
          // The card is passed as the Object held in cards at the tapped adapter position.
          PageNavigator.push(new Pivo2CardsDetailPage(getContext(), cards.get(index_of_clicked_item)));
        }

        return false;
      }

      @Override
      public void onTouchEvent(RecyclerView ignorerecyclerView, MotionEvent ignoremotionEvent) {
      }
    });
  }
}

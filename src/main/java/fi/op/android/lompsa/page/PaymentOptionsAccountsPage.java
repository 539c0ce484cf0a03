/*
 * Lists the user's payment accounts. When the view is created and the PaymentMethodsModel is READY
 * with a non-empty result, it fills the recycler view with the model's "account" entries. It also
 * adds an item-touch listener that opens a Pivo2AccountDetailPage for the tapped row. Otherwise
 * the list gets no adapter and no listener. The back arrow and the system back button pop the page
 * through PageNavigator.
 */
package fi.op.android.lompsa.page;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;

import java.util.List;

import common.AccountsAdapter;
import o.BaseModel;
import common.ServiceLocator;
import common.PageNavigator;
import o.Layout;
import common.PaymentMethod;
import o.PaymentMethodsModel;

@Layout(R.layout.pc_lp_payment_options_accounts)
public class PaymentOptionsAccountsPage extends Page {
  @BindView(R.id.recyclerView_accounts) protected RecyclerView mAccountsRecyclerView;

  private List<PaymentMethod> accounts;

  private AccountsAdapter adapter;

  public PaymentOptionsAccountsPage(Context context) {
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

    PaymentMethodsModel paymentMethodsModel = ServiceLocator.get(PaymentMethodsModel.class);
    // The non-empty check is on the whole result, cast to a raw List. The "account" entries
    // filtered from it may still be empty.
    if (paymentMethodsModel.getState() == BaseModel.State.READY
            && ((List) paymentMethodsModel.getResult()).size() > 0) {
      mAccountsRecyclerView.setHasFixedSize(false);
      mAccountsRecyclerView.setLayoutManager(new LinearLayoutManager(Pivo.getAppContext()));
      // The adapter and the tap handler share this list, so an adapter position is also an index
      // into accounts.
      accounts = paymentMethodsModel.getEntries("account");
      adapter =  new AccountsAdapter(accounts, null);
      mAccountsRecyclerView.setAdapter(adapter);

      // The gesture detector reports true only on a single tap-up, so drags and flings open no
      // page.
      mAccountsRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
        GestureDetector gestureDetector = new GestureDetector(Pivo.getAppContext(),
                new GestureDetector.SimpleOnGestureListener() {
                @Override public boolean onSingleTapUp(MotionEvent e) {
                  return true;
                }
              });
        public boolean onInterceptTouchEvent(RecyclerView ignorerecyclerView, MotionEvent motionEvent) {
          View view  = ignorerecyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

          // Because && short-circuits, the detector sees only events that land on a row.
          if (view != null && gestureDetector.onTouchEvent(motionEvent)) {
            // The int from getChildAdapterPosition(view) is used as the index into accounts.
            int index_of_clicked_item = ignorerecyclerView.getChildAdapterPosition(view);
            PageNavigator.push(new Pivo2AccountDetailPage(getContext(), accounts.get(index_of_clicked_item)));
          }

          // Returning false never intercepts the touch, so rows and scrolling still receive it.
          return false;
        }

        @Override
        public void onTouchEvent(RecyclerView ignorerecyclerView, MotionEvent ignoremotionEvent) {
        }
      });
    }
  }

  @Override
  protected ScrollDirection getScrollDirection() {
    return ScrollDirection.RIGHT_TO_LEFT;
  }

  @OnClick(R.id.header_back_arrow)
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
}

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
import common.DataStore;
import common.DataStores;
import common.Navigator;
import common.PageLayout;
import common.PaymentOption;
import o.QrServiceMarker;

/**
 * Lists payment options of type "account". Tapping one opens its Pivo2AccountDetailPage.
 */
@PageLayout(layout = R.layout.pc_lp_payment_options_accounts)
public class PaymentOptionsAccountsPage extends Page {
  @BindView protected RecyclerView mAccountsRecyclerView;

  private List<PaymentOption> accounts;

  private AccountsAdapter adapter;

  public PaymentOptionsAccountsPage(Context context) {
    super(context);
  }

  @Override
  protected PageTitle createTitle(Context context) {
    return null;
  }

  @Override
  protected void onPageViewCreated(View pageView) {
    super.onPageViewCreated(pageView);

    // Prevent content scrolling
    setScrollLocked(true);

    QrServiceMarker qrServiceMarker = DataStores.get(QrServiceMarker.class);
    // The list is set up only when the store is READY and its data is non-empty. Otherwise the
    // RecyclerView gets no adapter and no touch listener. The raw List cast assumes getData
    // returns a list.
    if (qrServiceMarker.getState() == DataStore.State.READY
            && ((List) qrServiceMarker.getData()).size() > 0) {
      mAccountsRecyclerView.setHasFixedSize(false);
      mAccountsRecyclerView.setLayoutManager(new LinearLayoutManager(Pivo.getAppContext()));
      // The adapter and the tap handler share this one list, so a row position maps straight into
      // it.
      accounts = qrServiceMarker.getItemsOfType("account");
      adapter =  new AccountsAdapter(accounts);
      mAccountsRecyclerView.setAdapter(adapter);

      mAccountsRecyclerView.mOnItemTouchListeners.add(new RecyclerView.OnItemTouchListener() {
        GestureDetector gestureDetector = new GestureDetector(Pivo.getAppContext(),
                new GestureDetector.SimpleOnGestureListener() {
                @Override public boolean onSingleTapUp(MotionEvent e) {
                  return true;
                }
              });
        public boolean onInterceptTouchEvent(RecyclerView ignorerecyclerView, MotionEvent motionEvent) {
          View view  = ignorerecyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

          // The detector reports true only on a single tap-up, so drags and flings open nothing.
          if (view != null && gestureDetector.onTouchEvent(motionEvent)) {
            // The int from read(view) is used as the index into accounts.
            int index_of_clicked_item = ignorerecyclerView.read(view);
            Navigator.open(new Pivo2AccountDetailPage(getContext(), accounts.get(index_of_clicked_item)));
          }

          // Returning false never intercepts, so the rows still receive their own touch events.
          return false;
        }

        @Override
        public void read(MotionEvent ignoremotionEvent) {
        }
      });
    }
  }

  @Override
  protected Transition getTransition() {
    return Transition.RIGHT_TO_LEFT;
  }

  @OnClick
  protected void onHeaderRightClicked() {
    Navigator.goBack();
  }

  @Override
  public boolean onBackPressed() {
    Navigator.goBack();
    return true;
  }

  @Override
  public boolean isRootPage() {
    return false;
  }
}

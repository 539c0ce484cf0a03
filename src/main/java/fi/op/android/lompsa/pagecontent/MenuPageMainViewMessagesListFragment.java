/*
 * Lists the titles of the user's notifications from NotificationService, each in the app's
 * language. onViewCreated finds the list view and fills it once, and every
 * NotificationsUpdatedEvent fills it again; an event arriving before onViewCreated would meet a
 * null mMessagesList.
 */
package fi.op.android.lompsa.pagecontent;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.util.LocalizationUtil;

import java.util.ArrayList;
import java.util.List;

import common.ServiceLocator;
import core.NotificationItem;
import core.NotificationService;
import core.NotificationsUpdatedEvent;
import o.Layout;

import org.greenrobot.eventbus.Subscribe;

/**
 * The payment lists' messages tab: the titles of the user's notifications (core.NotificationService),
 * in the app's language; listed again whenever they load.
 */
@Layout(R.layout.fragment_main_view_messages_list)
public class MenuPageMainViewMessagesListFragment extends PageContent {
    private ListView mMessagesList;

    public MenuPageMainViewMessagesListFragment(Page page) {
        super(page);
    }

    @Override
    public void onViewCreated(View rootView) {
        mMessagesList = rootView.findViewById(R.id.main_view_messages_list);
        showMessages();
    }

    @Subscribe
    public void onNotificationsUpdated(NotificationsUpdatedEvent event) {
        showMessages();
    }

    private void showMessages() {
        String locale = LocalizationUtil.getCurrentLocale().toString();
        List<String> titles = new ArrayList<>();
        // Notifications without a title are left out, so the list can be shorter than the
        // service's list.
        for (NotificationItem notification : ServiceLocator.get(NotificationService.class).model.content.notifications) {
            if (notification.title != null) {
                // The locale string picks the language: "fi_FI" gives fi, "sv_SE" gives sv, and
                // anything else, even a bare "fi", gives en.
                titles.add(locale.startsWith("fi_") ? notification.title.fi
                        : locale.startsWith("sv_") ? notification.title.sv : notification.title.en);
            }
        }
        // Each call sets a new adapter, which replaces the whole list.
        mMessagesList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
    }
}

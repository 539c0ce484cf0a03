/*
 * Click listener that holds one service and its consent page and, on any click, passes both to
 * AcceptServiceConsentsPage.handleServiceClick.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.AcceptServiceConsentsPage;

public final class ServiceConsentClickListener implements View.OnClickListener {
  public ServiceConsentClickListener(AcceptServiceConsentsPage page, ServiceInfo service) {
    this.page = page;
    this.service = service;
  }

  @Override
  public final void onClick(View view) {
    AcceptServiceConsentsPage.handleServiceClick(page, service);
  }

  private final AcceptServiceConsentsPage page;
  private final ServiceInfo service;
}

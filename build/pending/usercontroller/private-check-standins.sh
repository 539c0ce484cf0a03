#!/bin/bash
# (usercontroller) Used with a tar copy of the tree in /tmp/uc_tree + the files here copied in + join.py, then
# bring.py off: core/UserController.java and the four pages + MenuPageMainViewFragment.kt; mvn test -Dtest=UserControllerTest.
# Private check only: stand-ins for the pages UserController needs that are not built, in a copy of the tree.
set -e
T=/tmp/uc_tree/src/main/java
P=$T/fi/op/android/lompsa/page
for c in SaldoGraphPage budget/CategoryMonthlyPage payment/Pivo2AcceptP2PPaymentRev3Page; do
  n=$(basename $c); d=$(dirname $c); pk=fi.op.android.lompsa.page; if [ "$d" != . ]; then pk=$pk.$d; fi
  cat > $P/$c.java <<EOF
package $pk;
public class $n extends fi.op.android.lompsa.page.Page {
    public $n(android.content.Context c) { super(c); }
}
EOF
done
cat > $P/p2p/P2PTransactionDetails2Page.java <<'EOF'
package fi.op.android.lompsa.page.p2p;
public class P2PTransactionDetails2Page extends fi.op.android.lompsa.page.Page {
    public core.P2PTransaction transaction;
    public P2PTransactionDetails2Page(android.content.Context c, core.P2PTransaction t, boolean b) { super(c); transaction = t; }
    public void refresh() { }
}
EOF
cat > $T/fi/op/android/lompsa/pagecontent/MenuPageMainViewFragment.kt <<'EOF'
package fi.op.android.lompsa.pagecontent
open class MenuPageMainViewFragment(page: fi.op.android.lompsa.page.Page) : PageContent(page) {
    val rows = ArrayList<android.view.View>()
    var state: core.UserController.UserState? = null
    fun clearNotifications() { rows.clear() }
    fun addNotificationView(v: android.view.View, pinned: Boolean) { rows.add(v) }
    fun setServices(e: Any?) {}
    fun setCategoryMonth(e: Any?) {}
    fun showEmptyState() {}
    fun showUpdating() {}
    fun setMainViewState(s: core.UserController.UserState) { state = s }
    fun hasNotification(tag: String): Boolean = rows.any { it.tag == tag }
    fun removeNotification(tag: String) { rows.removeAll { it.tag == tag } }
}
EOF
rm -f $T/fi/op/android/lompsa/pagecontent/MenuPageMainViewFragment_ViewBinding.java
cat > $T/core/PaymentRequest.java <<'EOF'
package core;
public class PaymentRequest { public P2PTransaction transaction; public String reference; public String source; }
EOF
cat > $T/core/PaymentFlow.java <<'EOF'
package core;
public class PaymentFlow { public static PaymentFlow getInstance() { return new PaymentFlow(); } public void start(PaymentRequest r) {} }
EOF
python3 - <<'EOF'
p='/tmp/uc_tree/src/main/java/fi/op/android/lompsa/page/MenuPage.java'
s=open(p).read(); i=s.rstrip().rfind('}')
s=s[:i]+'''
    public fi.op.android.lompsa.pagecontent.MenuPageMainViewFragment mainViewFragment;
    public void setTupasAuthenticationStatus(boolean b) {}
    public void setUserProfile(o.UserProfile p) {}
    public void updateServiceViews() {}
'''+s[i:]
open(p,'w').write(s)
EOF

// Stand-in for the app's hidden class PageActivity$4: PageActivity names it only as the parameter
// type of the hidden background task's constructor (see o.ReflectionLoader.Hidden).
package fi.op.android.lompsa.activity;

public final class PageActivity$4 {

    private PageActivity$4() {
    }
}

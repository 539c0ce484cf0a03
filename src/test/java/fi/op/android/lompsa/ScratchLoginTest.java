package fi.op.android.lompsa;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import common.PageNavigator;

@RunWith(RobolectricTestRunner.class)
public class ScratchLoginTest {
    @After
    public void tearDown() throws Exception {
        SignedIn.stop();
    }

    @Test
    public void explore() throws Exception {
        SignedIn.start();
        System.out.println("STACK0 " + PageNavigator.getPages());
        try {
            SignedIn.signIn();
        } finally {
            System.out.println("STACK1 " + PageNavigator.getPages());
        }
    }
}

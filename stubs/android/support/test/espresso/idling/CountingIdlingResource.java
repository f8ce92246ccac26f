// Stand-in for Espresso's CountingIdlingResource: the app only constructs it (no Espresso here).
package android.support.test.espresso.idling;

public final class CountingIdlingResource {
    public CountingIdlingResource(String resourceName) {
    }
}

package dagger.android;

/**
 * Implemented by the Application so a_2 can find an injector. Must not return null.
 */
public interface HasAndroidInjector {
    AndroidInjector<Object> androidInjector();
}

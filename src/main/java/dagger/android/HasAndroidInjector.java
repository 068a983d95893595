package dagger.android;

/**
 * Implemented by the Application so AndroidInjection can find an injector. Must not return null.
 */
public interface HasAndroidInjector {
    AndroidInjector<Object> androidInjector();
}

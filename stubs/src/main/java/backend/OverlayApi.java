// Stand-in for the app's backend: the in-game overlay, ads, chat and web pages.
package backend;

final class OverlayApi {
    private OverlayApi() {
    }

    static void register() {
    }
}

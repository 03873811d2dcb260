// Stand-in for the app's backend: game detail, search, categories and my games.
package backend;

final class DetailApi {
    private DetailApi() {
    }

    static void register() {
    }
}

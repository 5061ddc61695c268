package stubs.api;

/**
 * Stand-in for the app's community site (Other/QuanziFragment's WebView page): /quanzi/ lists two posts and
 * /quanzi/post/N shows one. Each page hands its share data (title, content, image URL) to the app's JavaScript
 * bridge, window.Android.passQuanziMetadata (unnamed/QuanziMetadataBridge), when the page runs inside the app.
 */
final class CommunitySite {
    /** Title, text. */
    private static final String[][] POSTS = {
            {"Perseids from the grasslands", "Clear skies all night: 60 meteors in two hours, the brightest left a trail for seconds."},
            {"First light with a new refractor", "Jupiter and its four moons, then the Orion Nebula before the clouds came in."},
    };

    private CommunitySite() {
    }

    static ForecastServer.Reply page(ForecastServer.Call call) {
        if (call.path.isEmpty()) {
            StringBuilder list = new StringBuilder();
            for (int i = 0; i < POSTS.length; i++) {
                list.append("<li><a href=\"post/").append(i + 1).append("\">").append(POSTS[i][0]).append("</a></li>");
            }
            // The list page shares no image: the app then shares it as a web page with text only.
            return ForecastServer.Reply.html(html("Astronomy community", "<ul>" + list + "</ul>", ""));
        }
        if (call.path.matches("post/[0-9]+")) {
            int index = Integer.parseInt(call.path.substring("post/".length())) - 1;
            if (index >= 0 && index < POSTS.length) {
                String image = call.origin + "/api/2/image/quanzi/post" + (index + 1) + ".png";
                return ForecastServer.Reply.html(html(POSTS[index][0], "<p>" + POSTS[index][1] + "</p><img src=\"" + image + "\">", image));
            }
        }
        throw new ForecastServer.ApiError(404, "no page " + call.path);
    }

    private static String html(String title, String body, String image) {
        String content = body.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h1>" + title + "</h1>" + body
                + "<script>if (window.Android && window.Android.passQuanziMetadata) {"
                + " window.Android.passQuanziMetadata(" + js(title) + ", " + js(content) + ", " + js(image) + "); }</script>"
                + "</body></html>";
    }

    private static String js(String text) {
        return ForecastServer.GSON.toJson(text);
    }
}

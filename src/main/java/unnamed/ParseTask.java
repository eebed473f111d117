/*
 * Background job that resolves the controller's current video into playable URLs with parseByType
 * or parse, depending on byType, then has the controller send the online URL.
 */
package unnamed;

class ParseTask implements Runnable {
  final VideoPlaybackController controller;
  final boolean byType;

  ParseTask(VideoPlaybackController controller, boolean byType) {
    this.controller = controller;
    this.byType = byType;
  }

  @Override
  public void run() {
    if (byType) {
      controller.urlParser.parseByType(controller.currentVideo, controller.resolu, true);
    } else {
      controller.urlParser.parse(controller.currentVideo, controller.resolu, true);
    }
    controller.sendOnlineUrl();
  }
}

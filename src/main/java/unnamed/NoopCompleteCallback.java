/*
 * ShareUiListener whose onComplete ignores its result; the helper reference is stored but not read
 * here.
 */
package unnamed;

class NoopCompleteCallback extends ShareUiListener {
  final ImageShareHelper owner;

  NoopCompleteCallback(final ImageShareHelper owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void onComplete(Object obj) {
  }
}

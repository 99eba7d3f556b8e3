/*
 * Adapts an ActionTarget to Invokable, picking which target method runs from a kind number fixed
 * at construction.
 */
package unnamed;

public final class ActionCallback extends LambdaBase implements Invokable {
  public final int kind;
  public final ActionTarget target;

  public ActionCallback(ActionTarget target, int kind) {
    super(0);
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    int kind = this.kind;
    Empty result = Empty.INSTANCE;

    // Kind 1 calls secondary; any other value calls primary, and both return Empty.INSTANCE.
    switch (kind) {
      case 0:
      default:
        target.primary();
        return result;

      case 1:
        target.secondary();
        return result;
    }
  }
}

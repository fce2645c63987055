package app.home.coroutines;

public final class LogAfterAction extends n.r.c.j_2 implements n.r.b.a {

  public final LogStateAction $logLastStateAction;

  /**
   * Logs the AFTER marker before the state dump, so the dump follows the marker in the log.
   */
  @Override
  public Object invoke() {
    Object[] args = new Object[0];
    String customMessage = "##### AFTER #####";
    s.a.a.d.a(customMessage, args);
    this.$logLastStateAction.logState();
    return n.m_2.a;
  }

  public LogAfterAction(LogStateAction logStateAction, HomeViewModel homeViewModel) {
    super(0);
    this.$logLastStateAction = logStateAction;
  }
}

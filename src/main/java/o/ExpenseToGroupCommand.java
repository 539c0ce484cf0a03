package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.lang.reflect.Proxy;

/**
 * Ignores its arguments and registers the Action interface on the context. It builds a dynamic
 * proxy of Action backed by ProxyInvocationHandler, invokes perform and passes the result to
 * BaseResponse.process. It then returns an empty response.
 */
public final class ExpenseToGroupCommand extends BaseCommand {
  @Override public BaseResponse execute(final CommandContext browser, final Object... arglist)
      throws Exception {
    browser.registerInterface(BaseCommand.Action.class);
    Action action = (BaseCommand.Action)
        Proxy.newProxyInstance(BaseCommand.Action.class.getClassLoader(), new Class[] {
            BaseCommand.Action.class
        }, new ProxyInvocationHandler(browser, BaseCommand.Action.class));
    BaseResponse.process(action.perform());
    return new BaseResponse();
  }
}

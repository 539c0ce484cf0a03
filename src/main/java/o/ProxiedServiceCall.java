/*
 * Service call that sends a fetch request through a dynamic proxy over ServiceCall.ServiceApi and
 * returns the payload of the unwrapped response, cast to ServiceResult.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.lang.reflect.Proxy;

public final class ProxiedServiceCall
  extends ServiceCall
{
  public ProxiedServiceCall(Object... args)
  {
    super(args);
  }
  
  /**
   * args[0] must be a String and args[1] a PaymentOptionPayload; with fewer than two arguments the
   * lookup throws ArrayIndexOutOfBoundsException.
   */
  @Override
  public final BaseResponse execute(ApiClient client, Object... args)
    throws Exception
  {
    client.register(ServiceCall.ServiceApi.class);
    // Calls the service interface through a dynamic proxy backed by the client
    return (ServiceResult)BaseResponse.unwrap(((ServiceCall.ServiceApi)Proxy.newProxyInstance(ServiceCall.ServiceApi.class.getClassLoader(), new Class[] { ServiceCall.ServiceApi.class }, new ProxyInvocationHandler(client, ServiceCall.ServiceApi.class))).fetch((String)args[0], (PaymentOptionPayload)args[1])).payload;
  }
}

/*
 * Task continuation that ignores the finished task and returns ProxyResponse.buildResult for the
 * response, write task, read task and date captured at construction.
 */
package o;

import java.util.Date;

final class ProxyResponseContinuation
  implements TaskContinuation
{
  private final Date date;
  private final ProxyResponse response;
  private final Task read;
  private final Task write;
  
  /**
   * The parameters take write before read, and buildResult receives them in that same order.
   */
  ProxyResponseContinuation(ProxyResponse response, Task write, Task read, Date date)
  {
    this.response = response;
    this.write = write;
    this.read = read;
    this.date = date;
  }
  
  @Override
  public final Object then(Task task)
    throws Exception
  {
    return ProxyResponse.buildResult(response, write, read, date);
  }
}

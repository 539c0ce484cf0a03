/*
 * Result mapper that ignores the incoming result and returns the Task built by
 * ProxyResponse.createResult from the captured writer.
 */
package o;

final class ProxyWriterResultMapper
  implements ResultMapper
{
  private final ProxyResponse.Writer writer;
  
  ProxyWriterResultMapper(ProxyResponse.Writer writer)
  {
    this.writer = writer;
  }
  
  @Override
  public final Task then(Object result)
    throws Exception
  {
    return ProxyResponse.createResult(writer);
  }
}

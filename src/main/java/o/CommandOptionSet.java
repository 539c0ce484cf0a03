/*
 * A serializable, named set of command options with an enabled flag, whose toString lists the
 * options held in bindings.
 */
package o;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class CommandOptionSet implements Serializable {

    public String name;
    boolean enabled;

    private Map bindings = new HashMap();

    /**
     * Renders text such as "[-v verbose, --help show help]": the short name with one dash when
     * present, otherwise the long name with two, then the description. The order follows HashMap
     * iteration, and an empty set gives "[]".
     */
    @Override
    public final String toString(){
        StringBuffer stringbuffer = new StringBuffer();
        Iterator iterator = bindings.values().iterator();
        stringbuffer.append("[");
        while(iterator.hasNext())  {
            CommandOption option = (CommandOption)iterator.next();
            if(option.shortName != null){
                stringbuffer.append("-");
                stringbuffer.append(option.shortName);
            } else {
                stringbuffer.append("--");
                stringbuffer.append(option.longName);
            }

            stringbuffer.append(" ");
            stringbuffer.append(option.description);
            if(iterator.hasNext()){
                stringbuffer.append(", ");
            }
        }
        stringbuffer.append("]");
        return stringbuffer.toString();
    }
}

package core;

import java.util.List;

public class ScopesConfig {

    @FieldName(name = "scopes")
    @Exposed
    public List<String> scopes = null;

}

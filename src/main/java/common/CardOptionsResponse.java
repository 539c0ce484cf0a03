package common;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

/**
 * Where the card adding page opens: "GET" loads url, any other method posts body to it as a form.
 */
public class CardOptionsResponse extends BaseResponse {
    public String method;
    public String url;
    public List<FormParam> body;
}

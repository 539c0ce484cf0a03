package common;

import java.util.List;

/**
 * A bank the user can identify with in onboarding: its name, the address its identification
 * starts at and, when that start is a form post, the fields to post.
 */
public class BankItem {
    public String name;
    public String url;
    public List<FormParam> postParams;
}

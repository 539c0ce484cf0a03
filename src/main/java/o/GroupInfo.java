/*
 * Gson binds each field to the key in its SerializedName annotation; the Boolean wrappers active
 * and owner stay null when their key is absent.
 */
package o;

import java.util.List;

/**
 * A payment group: its members, look (color, icon key) and invite link.
 */
public final class GroupInfo {
  @com.google.gson.annotations.SerializedName("active")
  public Boolean active;
  
  @com.google.gson.annotations.SerializedName("color")
  public String color;
  
  @com.google.gson.annotations.SerializedName("icon")
  public String icon;
  
  @com.google.gson.annotations.SerializedName("id")
  public String id;
  
  @com.google.gson.annotations.SerializedName("invite_link")
  public InviteLink inviteLink;
  
  /**
   * members is null, not an empty list, when the JSON has no members key.
   */
  @com.google.gson.annotations.SerializedName("members")
  public List<GroupMember> members;
  
  @com.google.gson.annotations.SerializedName("name")
  public String name;
  
  @com.google.gson.annotations.SerializedName("owner")
  public Boolean owner;
}

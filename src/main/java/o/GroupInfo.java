package o;

import java.util.List;

/**
 * inviteLink is held as an AppInfo, with name, version and enabled.
 */
public final class GroupInfo {
  @JsonKey(value = "active")
  Boolean active;
  
  @JsonKey(value = "color")
  public String color;
  
  @JsonKey(value = "icon")
  public String icon;
  
  @JsonKey(value = "id")
  public String id;
  
  @JsonKey(value = "invite_link")
  public AppInfo inviteLink;
  
  @JsonKey(value = "members")
  public List<GroupMember> members;
  
  @JsonKey(value = "name")
  public String name;
  
  /**
   * Package-private, like active.
   */
  @JsonKey(value = "owner")
  Boolean owner;
}

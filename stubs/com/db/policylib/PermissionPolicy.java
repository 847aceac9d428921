// Stand-in for the policy-dialog library's permission entry: one line of the explanation dialog.
package com.db.policylib;

public class PermissionPolicy {
    private String permission;
    private String title;
    private String des;
    private int icon;
    private boolean request;

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setRequest(boolean request) {
        this.request = request;
    }
}

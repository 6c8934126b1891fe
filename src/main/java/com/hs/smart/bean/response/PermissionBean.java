package com.hs.smart.bean.response;

/**
 * One row of the permission list: the settings action or permission name, its title, its
 * explanation and whether it is granted ("true" / "false").
 */
public class PermissionBean {
    private String name;
    private String type;
    private String detail;
    private String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

/*
 * Holds two company-name strings behind getters and setters; both start empty, so a getter returns
 * null only after null was set.
 */
package com.example.sooo.splitactionbarexample;

public class ListModel {

    private String CompanyName = "";
    private String CompanyName2 = "";

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }
    public void setCompanyName2(String CompanyName2) {
        this.CompanyName2 = CompanyName2;
    }
    public String getCompanyName() {
        return CompanyName;
    }
    public String getCompanyName2() {
        return CompanyName2;
    }


}

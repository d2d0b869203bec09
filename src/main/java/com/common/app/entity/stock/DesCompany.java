/*
 * A serializable bean of company details, all kept as strings, plus a list of DesProfit entries in
 * data. Values pass through plain getters and setters with no checks or conversion, so an unset
 * value stays null.
 */
package com.common.app.entity.stock;

import java.io.Serializable;
import java.util.List;

public class DesCompany implements Serializable{
    private String companyName;
    private String marketDate;
    private String newTotalMoney;
    private String plateName;
    private String mainBusiness;
    /**
     * Java serialization of an instance also writes this list, so the list and each DesProfit in
     * it must be serializable too; the setter stores the caller's list itself.
     */
    private List<DesProfit> data;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getMarketDate() {
        return marketDate;
    }

    public void setMarketDate(String marketDate) {
        this.marketDate = marketDate;
    }

    public String getNewTotalMoney() {
        return newTotalMoney;
    }

    public void setNewTotalMoney(String newTotalMoney) {
        this.newTotalMoney = newTotalMoney;
    }

    public String getPlateName() {
        return plateName;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    public String getMainBusiness() {
        return mainBusiness;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }

    public List<DesProfit> getData() {
        return data;
    }

    public void setData(List<DesProfit> data) {
        this.data = data;
    }
}

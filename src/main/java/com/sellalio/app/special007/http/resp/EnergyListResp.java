/*
 * Holds an energy package list response made of a boolean state, an exception string and a list of
 * EnergyListItem records. Values pass through setters and getters unchanged, and the list is
 * shared by reference rather than copied. Both classes are Serializable with fixed
 * serialVersionUIDs.
 */
package com.sellalio.app.special007.http.resp;

import java.io.Serializable;
import java.util.List;

public class EnergyListResp implements Serializable {

	private static final long serialVersionUID = -1006419911140015222L;

	private boolean state;
    private String exception;
    /**
     * Null until set, so callers iterating it must guard against that.
     */
    private List<EnergyListItem> energyPackageList;

    public List<EnergyListItem> getEnergyPackageList() {
        return energyPackageList;
    }

    public String getException() {
        return exception;
    }

    public boolean isState() {
        return state;
    }

    public void setEnergyPackageList(List<EnergyListItem> energyPackageList) {
        this.energyPackageList = energyPackageList;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    /**
     * One energy package record with its name, logo and amount held as Strings. isUsed is an int
     * that reads 0 when unset.
     */
    public static class EnergyListItem implements Serializable {

    	private static final long serialVersionUID = -5876144775613288658L;
    	
    	/**
    	 * Validity times are raw Strings, with no parsing or ordering check here.
    	 */
    	private String uEndTime;
        private int isUsed;
        private String uStartTime;
        private String energyPackName;
        private String energyPackLogo;
        /**
         * The amount is text, so arithmetic needs parsing by the caller, and a blank or
         * non-numeric value is not rejected.
         */
        private String energyPackAmount;

        public String getEnergyPackAmount() {
            return energyPackAmount;
        }

        public String getEnergyPackLogo() {
            return energyPackLogo;
        }

        public String getEnergyPackName() {
            return energyPackName;
        }

        public int getIsUsed() {
            return isUsed;
        }

        public String getuEndTime() {
            return uEndTime;
        }

        public String getuStartTime() {
            return uStartTime;
        }

        public void setEnergyPackAmount(String energyPackAmount) {
            this.energyPackAmount = energyPackAmount;
        }

        public void setEnergyPackLogo(String energyPackLogo) {
            this.energyPackLogo = energyPackLogo;
        }

        public void setEnergyPackName(String energyPackName) {
            this.energyPackName = energyPackName;
        }

        public void setIsUsed(int isUsed) {
            this.isUsed = isUsed;
        }

        public void setuEndTime(String uEndTime) {
            this.uEndTime = uEndTime;
        }

        public void setuStartTime(String uStartTime) {
            this.uStartTime = uStartTime;
        }
    }
}

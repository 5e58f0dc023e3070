/*
 * Serializable pair of strings, workertypeid and workertype, read and written through plain
 * accessors; both start null.
 */
package com.jalrirex.model;

import java.io.Serializable;

public class YuanGongStruct implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Held as a String, so the id is stored and compared as text, with no numeric parsing.
     */
    private String workertypeid;
    private String workertype;

    public String getWorkertypeid() {
        return workertypeid;
    }

    public void setWorkertypeid(String workertypeid) {
        this.workertypeid = workertypeid;
    }

    public String getWorkertype() {
        return workertype;
    }

    public void setWorkertype(String workertype) {
        this.workertype = workertype;
    }

    @Override
    public String toString() {
        return "YuanGongStruct [workertypeid=" + workertypeid + ", workertyp="
                + workertype + "]";
    }

}

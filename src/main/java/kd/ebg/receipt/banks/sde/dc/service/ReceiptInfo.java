/*
 * Holds one receipt's identifying fields, filled from a transaction detail, and derives the PDF
 * file name from them.
 */
package kd.ebg.receipt.banks.sde.dc.service;

import com.google.common.collect.Lists;

public class ReceiptInfo {
    private String accNo;
    private String transDate;
    private String amount;
    private String jnl1 ;
    private String jnl2 ;
    private String channelID ;
    // 存放的是返回的json
    private String matchNo;

    public ReceiptInfo(String accNo, String transDate) {
        this.accNo = accNo;
        this.transDate = transDate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getJnl1(){
        return jnl1 ;
    }

    public void setJnl1(String jnl1) {
        this.jnl1 = jnl1;
    }

    public String getJnl2(){
        return jnl2 ;
    }

    public void setJnl2(String jnl2) {
        this.jnl2 = jnl2;
    }

    public void setMatchNoJson(String matchNo) {
        this.matchNo = matchNo;
    }

    public String getMatchNoJson(){
        return matchNo ;
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    /**
     * Joins accNo, transDate, amount, jnl1 and jnl2 with underscores and adds .pdf; accNo 123,
     * amount 10.00, jnl1 A1 and jnl2 B2 give 123_<date>_10.00_A1_B2.pdf. A null part appears as
     * the text null. channelID and the match JSON are not used, so two receipts equal in these
     * five fields share one name.
     */
    public String fileName() {
        String fileName = String.join("_",
                Lists.newArrayList(accNo, transDate, amount, jnl1, jnl2));
        return fileName + ".pdf";
    }
}

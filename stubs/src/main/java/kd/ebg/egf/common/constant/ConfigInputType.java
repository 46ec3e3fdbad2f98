// Stand-in for the gateway's ConfigInputType: the input types of a business parameter.
package kd.ebg.egf.common.constant;

public enum ConfigInputType {
    TEXTAREA;

    public String getInputType() {
        return name().toLowerCase();
    }
}

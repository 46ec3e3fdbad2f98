/*
 * Holds two string constants: a six-zero code named SUCCESS and the bank version tag.
 */
package kd.ebg.receipt.banks.sde.dc.service.utils;

public interface SDEConstants {
   String  SUCCESS = "000000";

    String BANK_VERSION = "SDE_DC";
}

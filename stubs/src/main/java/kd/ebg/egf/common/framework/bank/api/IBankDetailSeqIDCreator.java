// Stand-in for the gateway's IBankDetailSeqIDCreator: a bank's sequence number creator.
package kd.ebg.egf.common.framework.bank.api;

public interface IBankDetailSeqIDCreator {
}

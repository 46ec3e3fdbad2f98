// Stand-in for the gateway's IBankBatchSeqIDCreator: a bank's sequence number creator.
package kd.ebg.egf.common.framework.bank.api;

public interface IBankBatchSeqIDCreator {
}

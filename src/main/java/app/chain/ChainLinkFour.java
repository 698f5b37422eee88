/*
 * Adds no members; it only places itself below ChainLinkThree in the hierarchy.
 */
package app.chain;

public abstract class ChainLinkFour extends ChainLinkThree {
}

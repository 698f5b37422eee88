/*
 * Adds no members; it only places itself below ChainLinkFour in the hierarchy.
 */
package app.chain;

public abstract class ChainLinkFive extends ChainLinkFour {
}

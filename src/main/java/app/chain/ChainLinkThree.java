/*
 * Adds no members; it only places itself below ChainLinkTwo in the hierarchy.
 */
package app.chain;

public abstract class ChainLinkThree extends ChainLinkTwo {
}

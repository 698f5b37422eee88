/*
 * Adds no members; it only places itself below ChainLinkOne in the hierarchy.
 */
package app.chain;

public abstract class ChainLinkTwo extends ChainLinkOne {
}

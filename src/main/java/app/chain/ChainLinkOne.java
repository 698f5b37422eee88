/*
 * Adds no members; it only places itself directly below ChainBase in the hierarchy.
 */
package app.chain;

public abstract class ChainLinkOne extends ChainBase {
}

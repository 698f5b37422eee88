package app.chain;

/**
 * The base of ChainLinkOne to ChainLinkFive, five empty abstract classes each extending the one before; nothing in
 * the tree names any of them, so it holds nothing.
 */
public abstract class ChainBase {
}

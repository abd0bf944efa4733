/*
 * Callbacks FIFOQueue invokes, holding its list lock, after adding or removing one item;
 * clearAllMessages calls neither.
 */
package util;

public interface FIFOQueueCallbackIFace
{
  public void afterAdd(FIFOQueue queue, Object obj);

  public void afterRemove(FIFOQueue queue, Object obj);
}

/*
 * Adds pinch-to-zoom and panning to a RecyclerView by drawing its children through a
 * translate-then-scale transform held in posX, posY and scaleFactor. Touch events reach
 * onTouchEvent both directly and through onInterceptTouchEvent. The scale detector sees each event
 * first, then the action branch updates the pan offset, the pinch pivot and the swipe and
 * multi-touch flags. ScaleListener keeps scaleFactor between 1 and 3, shifts the pan so the pivot
 * stays put, and recomputes the pan limits that constrainXandY enforces. A tap that was neither a
 * swipe nor a pinch is mapped back into unscaled coordinates and handed to the first matching
 * visible child under it.
 */
package co.cytetor.reader

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.InputDevice
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration

import androidx.recyclerview.widget.RecyclerView

import co.cytetor.ui.util.isPositionWithinView

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class PinchRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
  /**
   * Null only when the view is created in edit mode, because the init block then skips creating
   * the detector.
   */
  private var scaleDetector: ScaleGestureDetector? = null
  private var posX = 0F
  private var posY = 0F
  /**
   * Lower pan limits, equal to width or height times (1 - scaleFactor), so they are zero or
   * negative; a 1000 px wide view at scale 2 gives -1000, letting posX range from -1000 to 0.
   */
  private var maxWidth = 0F
  private var maxHeight = 0F
  private var lastTouchX = 0F
  private var lastTouchY = 0F
  private var scaleFactor = 1F
  private var activePointerId = INVALID_POINTER_ID
  private var width = 0F
  private var height = 0F
  private var scalePivotX = 0F
  private var scalePivotY = 0F
  /**
   * Set once a move exceeds touchSlop and cleared on ACTION_UP; a swipe ends in a page-change
   * callback and is not forwarded to children as a tap.
   */
  private var isBeingSwiped = false
  private var isMultiTouch = false
  /**
   * A quarter of the system slop, so even a small drag counts as a swipe.
   */
  private val touchSlop =
    (ViewConfiguration.get(context).scaledTouchSlop * 0.25F)
  private var pageChangeHandler: PageChangeHandler? = null
  
  init {
    if (!isInEditMode) {
      val sgd = ScaleGestureDetector(context, ScaleListener())
      // Quick scale is off, so a double-tap-and-drag does not zoom.
      sgd.isQuickScaleEnabled = false
      scaleDetector = sgd
    }
  }
  
  // Store measured dimensions
  override fun onMeasure(widthSpec: Int, heightSpec: Int) {
    // These spec sizes are the base for maxWidth and maxHeight in onScale.
    width = MeasureSpec.getSize(widthSpec).toFloat()
    height = MeasureSpec.getSize(heightSpec).toFloat()
    
    super.onMeasure(widthSpec, heightSpec)
  }
  
  /**
   * Runs the full touch handling on each event headed for children so the pan and zoom state stays
   * current, and returns false so the gesture is never taken from them.
   */
  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    try {
      onTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
      // Ignore invalid pointer indices
    }
    return false
  }
  
  override fun onTouchEvent(ev: MotionEvent): Boolean {
    try {
      // RecyclerView's own handling runs first, so normal scrolling and flinging still happen;
      // this method returns false either way.
      super.onTouchEvent(ev)
      // Let the ScaleGestureDetector inspect all events.
      scaleDetector?.onTouchEvent(ev)
      
      when (ev.action and MotionEvent.ACTION_MASK) {
        MotionEvent.ACTION_DOWN -> {
          lastTouchX = ev.x
          lastTouchY = ev.y
          // Halts any running fling so the list does not move under a new touch.
          activePointerId = ev.getPointerId(0)
          stopScroll()
        }
        
        MotionEvent.ACTION_POINTER_DOWN -> {
          isMultiTouch = true
        }
        
        MotionEvent.ACTION_MOVE -> {
          // The pointer-index bits are zero for a move action, so this reads pointer 0.
          val pointerIndex = ev.action and MotionEvent.ACTION_POINTER_INDEX_MASK shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
          val x = ev.getX(pointerIndex)
          val y = ev.getY(pointerIndex)
          val dx = x - lastTouchX
          val dy = y - lastTouchY
          
          // Track if user has started swiping
          if (!isBeingSwiped && (abs(dx) > touchSlop || abs(dy) > touchSlop)) {
            isBeingSwiped = true
          }
          
          posX += dx
          // Vertical pan applies only when the list cannot scroll both up and down, as at its top
          // or bottom.
          if (!(canScrollVertically(-1) && canScrollVertically(1))) {
            posY += dy
          }
          
          constrainXandY()
          lastTouchX = x
          lastTouchY = y
          
          // Calculate focus point of multi-touch event
          if (ev.pointerCount >= 2) {
            var avgX = 0F
            var avgY = 0F
            for (i in 0 until ev.pointerCount) {
              avgX += ev.getX(i)
              avgY += ev.getY(i)
            }
            
            avgX /= ev.pointerCount
            avgY /= ev.pointerCount
            
            scalePivotX = avgX
            scalePivotY = avgY
          } else {
            scalePivotX = 0F
            scalePivotY = 0F
          }
          
          invalidate()
        }
        
        MotionEvent.ACTION_UP -> {
          if (isBeingSwiped) {
            pageChangeHandler?.onPageChange()
          }
          // Swipes and pinches end here with both flags reset; activePointerId is left as is on
          // this path.
          if (isBeingSwiped || isMultiTouch) {
            isBeingSwiped = false
            isMultiTouch = false
            return false
          }
          dispatchAdjustedTouchEventToChildren(ev)
          activePointerId = INVALID_POINTER_ID
        }
        
        MotionEvent.ACTION_POINTER_UP -> {
          val pointerIndex = ev.action and MotionEvent.ACTION_POINTER_INDEX_MASK shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
          val pointerId = ev.getPointerId(pointerIndex)
          if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new active pointer and adjust accordingly.
            val newPointerIndex = if (pointerIndex == 0) 1 else 0
            lastTouchX = ev.getX(newPointerIndex)
            lastTouchY = ev.getY(newPointerIndex)
            activePointerId = ev.getPointerId(newPointerIndex)
          }
        }
        
        MotionEvent.ACTION_CANCEL -> activePointerId = INVALID_POINTER_ID
      }
    } catch (e: IllegalArgumentException) {
      // Ignore invalid pointer indices
    }
    
    return false
  }
  
  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    canvas.saveLayer(0F, 0F, getWidth().toFloat(), getHeight().toFloat(), null)
    canvas.translate(posX, posY)
    canvas.scale(scaleFactor, scaleFactor)
    canvas.restore()
  }
  
  override fun dispatchDraw(canvas: Canvas) {
    canvas.saveLayer(0F, 0F, getWidth().toFloat(), getHeight().toFloat(), null)
    // At scale 1 any pan is dropped, so unzoomed content draws at its normal place.
    if (scaleFactor == 1f) {
      posX = 0F
      posY = 0F
    }
    // Translate then scale, so a child point p lands on screen at posX + p * scaleFactor.
    canvas.translate(posX, posY)
    canvas.scale(scaleFactor, scaleFactor)
    super.dispatchDraw(canvas)
    canvas.restore()
    invalidate()
  }
  
  private fun dispatchAdjustedTouchEventToChildren(ev: MotionEvent) {
    // Create a copy of the MotionEvent with adjusted coordinates
    val adjustedX = (ev.x - posX) / scaleFactor
    val adjustedY = (ev.y - posY) / scaleFactor
    val adjustedMotionEvent = MotionEvent.obtain(ev.downTime, ev.eventTime, ev.action, adjustedX, adjustedY, ev.metaState)
    adjustedMotionEvent.source = InputDevice.SOURCE_UNKNOWN
    
    val manager = layoutManager as ScaledLinearLayoutManager?
    
    // Loop through visible child views of the RecyclerView and dispatch to the first one hit
    if (manager != null) {
      for (i in manager.findFirstVisibleItemPosition()..manager.findLastVisibleItemPosition()) {
        val child = manager.findViewByPosition(i)
        // Only the three reader item component types can receive the tap, and the loop stops at
        // the first one whose bounds contain the point.
        if ((VerticalScrollFooterItemComponent::class.java.isInstance(child) || VerticalScrollItemComponent::class.java.isInstance(child) || VerticalScrollHeaderItemComponent::class.java.isInstance(child))
          && dispatchIfWithinBounds(child, adjustedMotionEvent)
        ) {
          break
        }
      }
    }
    adjustedMotionEvent.recycle()
  }
  
  private fun dispatchIfWithinBounds(view: View?, ev: MotionEvent): Boolean {
    if (isPositionWithinView(view!!, ev.x.toInt(), ev.y.toInt())) {
      view.dispatchTouchEvent(ev)
      return true
    }
    
    return false
  }
  
  private fun constrainXandY() {
    var clampedPosition = posX
    // Keeps posX between maxWidth and 0 and posY between maxHeight and 0, so scaled content never
    // leaves a gap at the view's edges.
    clampedPosition = if (clampedPosition > 0) 0F else if (clampedPosition < maxWidth) maxWidth else clampedPosition
    posX = clampedPosition
    clampedPosition = posY
    clampedPosition = if (clampedPosition > 0) 0F else if (clampedPosition < maxHeight) maxHeight else clampedPosition
    posY = clampedPosition
  }
  
  private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
      val previousScaleFactor = scaleFactor
      
      // Screen offsets of the pivot before and after scaling; subtracting their difference from
      // the pan keeps the pivot fixed. With pivot 500, pan 0 and scale going from 1 to 2, posX
      // becomes -500, and 500 * 2 - 500 = 500 stays under the fingers.
      val previousOffsetX = (scalePivotX * previousScaleFactor) - posX
      val previousOffsetY = (scalePivotY * previousScaleFactor) - posY
      
      scaleFactor *= detector.scaleFactor
      // Zoom is clamped to the range 1 to 3 before the layout manager is told.
      scaleFactor = max(1F, min(scaleFactor, 3F))
      (layoutManager as ScaledLinearLayoutManager?)?.setScaleFactor(scaleFactor)
      
      val currentOffsetX = (scalePivotX * scaleFactor) - posX
      val currentOffsetY = (scalePivotY * scaleFactor) - posY
      
      // The way we're currently scaling means that the focal point moves based on the scale factor
      posX -= (currentOffsetX - previousOffsetX)
      posY -= (currentOffsetY - previousOffsetY)
      
      maxWidth = width - (width * scaleFactor)
      maxHeight = height - (height * scaleFactor)
      
      constrainXandY()
      invalidate()
      
      return true
    }
  }
  
  fun setPageChangeHandler(handler: PageChangeHandler) {
    this.pageChangeHandler = handler
  }
  
  /**
   * Sets the factor directly; unlike onScale it neither clamps it, recomputes the pan limits nor
   * tells the layout manager.
   */
  fun setScaleFactor(scaleFactor: Float) {
    this.scaleFactor = scaleFactor
  }
  
  companion object {
    private const val INVALID_POINTER_ID = -1
  }
}

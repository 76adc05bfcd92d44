/*
 * Loads bitmaps for ImageViews off the main thread and caches them in memory. displayImage tags
 * the view with the url, then either serves a cached bitmap or queues a load task. A LoaderThread
 * with its own Looper takes tasks through LoaderHandler and runs them on a fixed pool throttled by
 * poolSemaphore. Each result returns as an ImageHolder message to UiHandler, and loaderReady makes
 * addTask wait until workerHandler exists.
 */
package com.BrateFen.module.point;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

class ImageLoader
{
	/**
	 * Bounded by decoded bitmap bytes through LruBitmapCache, up to an eighth of the heap limit.
	 */
	private LruCache<String, Bitmap> memoryCache;

	class ImageHolder
	{
		Bitmap bitmap;
		ImageView view;
		String url;

		private ImageHolder() {}
	}

	private static final int DEFAULT_THREAD_COUNT = 1;
	private static final String TAG = "FloatLoad";
	
	
	ExecutorService executorPool;
	Handler workerHandler;
	
	private Handler uiHandler;
	
    private LinkedList<Runnable> taskQueue;//任务队列
    private Thread pollThread;//后台轮询线程

    /**
     * 任务队列取出顺序
     */
    public enum TaskOrder{
        FIFO, LIFO;
    }
    private TaskOrder taskOrder = TaskOrder.LIFO;

    /**
     * Starts at zero and is released once by LoaderThread after it creates workerHandler.
     */
    Semaphore loaderReady = new Semaphore(0);
	/**
	 * One permit per pool thread: LoaderHandler acquires a permit after submitting a task and each
	 * task releases one when done, so the loader thread stops taking tasks while the permits are
	 * used up.
	 */
	Semaphore poolSemaphore;
    
    boolean running = true;
    
    private static ImageLoader instance;
    
    private ImageLoader(int threadCount, TaskOrder order) {
		init(threadCount, order);
	}

	private void init(int threadCount, TaskOrder order) {
		startPollThread();
		
		// 获取我们应用的最大可用内存
		int maxMemory = (int) Runtime.getRuntime().maxMemory();
		// Example: a 256 MB heap limit gives a 32 MB cache, measured in bytes by
		// LruBitmapCache.sizeOf.
		int cacheSize = maxMemory / 8;
		memoryCache = new LruBitmapCache(this, cacheSize);
		executorPool = Executors.newFixedThreadPool(threadCount);
		
		taskQueue = new LinkedList<Runnable>();
		taskOrder = order;
        poolSemaphore = new Semaphore(threadCount);
	}

    /**
     * 启动轮询线程
     */
	private void startPollThread() {
		pollThread = new LoaderThread(this);
        pollThread.start();
	}

    /**
     * 获取ImageLoader单例对象 任务队列中的取出顺序(LIFO)
     */
    public static ImageLoader getInstance(){
		if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(DEFAULT_THREAD_COUNT, TaskOrder.LIFO);
                }
            }
        }
        return instance;
    }

    /**
     * 获取ImageLoader单例对象
     * @param threadCount 轮询的线程数
     * @param order 任务队列中的取出顺序，FIFO LIFO
     */
    public static ImageLoader getInstance(int threadCount, TaskOrder order){
		if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(threadCount, order);
                }
            }
        }
        return instance;
    }
	
	public void displayImage(final String url, ImageView imageView,
			boolean isFromNet)
	{
		if(com.BrateFen.util2.ChannelReader.isUrl(url)){
			FloatUtils.log("url是正确的="+com.BrateFen.util2.ChannelReader.isUrl(url));
		// The tag lets UiHandler drop a late bitmap once the view has been reused for another url.
		imageView.setTag(url);
		if (uiHandler == null)
		{
			// Created lazily on the first call, so it runs on the looper of the thread that first
			// calls displayImage.
			uiHandler = new UiHandler(this);
		}
		
		Bitmap bm = getFromCache(url);
		if (bm != null)
		{
			// Even a cache hit goes through a message, so the view is set on the handler's thread
			// rather than inline.
			deliverBitmap(url, imageView, bm);
		} 
		else
		{
			// isFromNet becomes the task's useCache flag, so only loads with it set are stored in
			// memoryCache.
			Runnable loadTask = createLoadTask(url, imageView, isFromNet);
            addTask(loadTask);
            FloatUtils.log("bm = = null");
		}
		}else{
			FloatUtils.log("浮点菜单图片下载url格式是错误的，请检查连接= "+com.BrateFen.util2.ChannelReader.isUrl(url));
			
		}
	}

	private Runnable createLoadTask(final String url, final ImageView view, final boolean useCache)
	{
		return new Runnable()
		{
			@Override
			public void run()
			{
				 Bitmap bitmap = loadBitmap(url, view);
		         if (useCache && bitmap != null)
		         {
		        	 putToCache(url, bitmap);
		         }
		         // A null bitmap is still delivered, which clears the view if its tag still
		         // matches.
		         deliverBitmap(url, view, bitmap);
		         // Releasing after delivery frees the permit that LoaderHandler took for this
		         // task.
		         poolSemaphore.release();
			}
		};
    }

    /**
     * 加载图片
     */
    private Bitmap loadBitmap(String url, ImageView imageView)
	{

		ImageSizer.ImageSize imageSize = ImageSizer.computeTargetSize(imageView);
		
		// The url is decoded as a local file path, at a target size taken from the view's measured
		// or declared size.
		return decodeSampledBitmap(url, imageSize.width, imageSize.height);
	}
    
    final Runnable pollTask()
    {
    	Runnable task = null;
    	// FIFO and LIFO take from opposite ends: with tasks A then B queued, FIFO runs A first and
    	// LIFO runs B.
    	if (taskOrder == TaskOrder.FIFO)
    	{
    		task = taskQueue.removeFirst();
		} else if (taskOrder == TaskOrder.LIFO && taskQueue.size() > 0)
		{
			task = taskQueue.removeLast();
		}
    	return task;
    }

    public String md5Hash(String key) {
        String cacheKey;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("md5");
            cacheKey = bytesToHex(mDigest.digest(key.getBytes()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
	        return null;
        }
        return cacheKey;
    }

    public String bytesToHex(byte[] digest) {
	    StringBuilder sb= new StringBuilder();
	    for (byte b: digest)
	    {
	        // Masking with 255 maps a negative byte into 0..255; for example byte -1 gives "ff",
	        // and 10 gives "a", padded to "0a".
	        String hex = Integer.toHexString(b & 255);
	        if (hex.length() == 1)
	        {
	        	hex = "0" + hex;
			}
	        sb.append(hex);
		}
	    return sb.toString();
    }

    private void deliverBitmap(String url, ImageView view, Bitmap bitmap)
    {
    	Message message = Message.obtain();
        
        ImageHolder holder = new ImageHolder();
        holder.bitmap = bitmap;
        holder.url = url;
        holder.view = view;
        message.obj = holder;
        
        if(uiHandler!=null){
        uiHandler.sendMessage(message);
        }
    }
    
    protected void putToCache(String url, Bitmap bitmap)
	{
		// An existing entry for the url is kept, so the first stored bitmap wins.
		if (getFromCache(url) == null)
		{
			if (bitmap != null)
			{
				FloatUtils.log("mLruCache.put");
			}
			memoryCache.put(url, bitmap);
		}
	};

	protected Bitmap decodeSampledBitmap(String path, int width, int height)
	{

		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first pass only reads the dimensions into opts.outWidth and outHeight, without
		// allocating pixels.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);

		opts.inSampleSize = ImageSizer.calculateInSampleSize(opts, width, height);
		opts.inJustDecodeBounds = false;

		return BitmapFactory.decodeFile(path, opts);
	}

    /**
     * 添加一个任务
     *
     * @param runnable 图片加载的任务
     */
    private synchronized void addTask(Runnable runnable) {
    	taskQueue.add(runnable);
        try {
            FloatUtils.log("addTask");
            	if (workerHandler == null)
            	{
            		// Blocks only until LoaderThread has created workerHandler; after that the
            		// null check skips the wait.
            		loaderReady.acquire();//空闲信号量减一
            	}
		} catch (InterruptedException e) {
		}
    	// The message content is ignored; each message makes LoaderHandler take one task.
    	workerHandler.sendEmptyMessage(0x110);
    }

	public File getCacheFile(Context context, String uniqueName)
	{ 
		File file; 
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
		{
			file = new File(context.getExternalCacheDir().getPath() + File.separator + uniqueName);
		} 
		else
		{
			file = new File(context.getCacheDir().getPath() + File.separator + uniqueName);
		}

		return file; 
	}

	private Bitmap getFromCache(String url)
	{
		return memoryCache.get(url);
	}

}

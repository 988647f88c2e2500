/*
 * An empty subclass of BaseViewModel that adds no state or behavior.
 */
package com.velvatra.fileexplorer.file.ui.main.image.video

import com.velvatra.fileexplorer.file.ui.base.BaseViewModel

class VideoBaseFragment : BaseViewModel() 
{
}

/*
 * Declares an empty class that has no members and no constructor logic.
 */
package com.velvatra.fileexplorer.file.di

class DependencyModule

package app.task

import com.kochava.tracker.task.TaskType

/**
 * Classe que representa uma thread específica para um tipo de tarefa
 */
class TaskThread(runnable: Runnable, name: String, val taskType: TaskType) :
    Thread(runnable, name)
